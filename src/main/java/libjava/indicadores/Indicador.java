package libjava.indicadores;

import java.util.List;

import libjava.componentes.tabela.LinhaDefault;
import libjava.tipos.TipoDado;
import libjava.tipos.TipoDadoNumber;

/**
 * Indicador calculado sobre uma linha por uma fórmula de operandos entre + - * /, com * e / antes
 * de + e -
 */
public class Indicador {

  private String m_Titulo;
  // Operandos: Integer, o campo de um contador na linha, ou Double, um número
  private Object[] m_Operandos;
  private char[] m_Operadores;

  /**
   * Construtor
   * @param p_Formula operandos e operadores alternados, como {"C2", "/", "C3"}
   * @param p_Contadores nomes dos contadores, na ordem dos campos da linha
   * @throws IllegalArgumentException quando um operando não é número nem contador declarado
   */
  Indicador(String p_Titulo, String[] p_Formula, List<String> p_Contadores) {
    m_Titulo = p_Titulo;
    // Example: {"C2","/","C3"} has length 3, giving 2 operands and 1 operator.
    m_Operandos = new Object[(p_Formula.length + 1) / 2];
    m_Operadores = new char[p_Formula.length / 2];
    for (int i = 0; i < p_Formula.length; i++) {
      // Odd positions are operators, and only their first character is kept.
      if (i % 2 == 1) {
        m_Operadores[i / 2] = p_Formula[i].charAt(0);
      }
      else if (p_Contadores.contains(p_Formula[i])) {
        // The operand holds the field position; with duplicate names, indexOf gives the first.
        m_Operandos[i / 2] = p_Contadores.indexOf(p_Formula[i]);
      }
      else {
        try {
          m_Operandos[i / 2] = Double.valueOf(p_Formula[i]);
        }
        catch (NumberFormatException e) {
          throw new IllegalArgumentException("Contador não declarado: " + p_Formula[i]);
        }
      }
    }
  }

  /**
   * Calcula o indicador na linha: uma fórmula que é só um contador dá o campo como ele é
   * @return TipoDado
   */
  public TipoDado fnCalcula(LinhaDefault p_Linha) {
    // A lone contador returns its field unchanged, so a text field such as a name shows as text.
    if (m_Operadores.length == 0 && m_Operandos[0] instanceof Integer) {
      return p_Linha.fnCampo((Integer) m_Operandos[0]);
    }
    // Soma dos termos já fechados; o termo corrente acumula os * e / até o próximo + ou -
    double l_Soma = 0;
    // Example 2+3*4-1: the term is 2; at '+' the sum is 2 and the term 3; '*' makes the term 12;
    // at '-' the sum is 14 and the term 1; the result is 13.
    double l_Termo = fnOperando(p_Linha, 0);
    char l_Sinal = '+';
    for (int i = 0; i < m_Operadores.length; i++) {
      double l_Valor = fnOperando(p_Linha, i + 1);
      if (m_Operadores[i] == '*') {
        l_Termo *= l_Valor;
      }
      else if (m_Operadores[i] == '/') {
        // These are doubles, so a zero divisor gives Infinity or NaN rather than throwing.
        l_Termo /= l_Valor;
      }
      else {
        // Any operator other than '*', '/' and '-' closes the term and adds it, like '+'.
        l_Soma += (l_Sinal == '-') ? -l_Termo : l_Termo;
        l_Sinal = m_Operadores[i];
        l_Termo = l_Valor;
      }
    }
    return new TipoDadoNumber(l_Soma + ((l_Sinal == '-') ? -l_Termo : l_Termo));
  }

  /**
   * Valor do operando da posição na linha
   * @return double
   */
  private double fnOperando(LinhaDefault p_Linha, int p_Pos) {
    if (m_Operandos[p_Pos] instanceof Integer) {
      // A contador operand must hold a number here, or the cast to Number fails.
      return ((Number) p_Linha.fnCampo((Integer) m_Operandos[p_Pos]).fnValor()).doubleValue();
    }
    return (Double) m_Operandos[p_Pos];
  }

  /**
   * O título, que é o da coluna do indicador
   */
  @Override
  public String toString() {
    return m_Titulo;
  }
}
